/*
 * Passes the given Context straight to the i_2 constructor and adds nothing.
 */
package app.worker

import android.content.Context
import androidx.work.i_2

class WorkContextHelper(app: Context) : i_2(app)
