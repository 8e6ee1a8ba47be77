package p8

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** Tells the open screens that a user has just signed in, so they reload what is theirs. */
object AccountSync {

    /** The action that the main screen, the shelf and the web pages listen for. */
    const val ACTION_USER_LOGIN = "elritix.intent.action.USER_LOGIN"

    fun onLoggedIn(context: Context) {
        LocalBroadcastManager.getInstance(context.applicationContext)
            .sendBroadcast(Intent(ACTION_USER_LOGIN))
    }
}
