/*
 * An activity that hosts GenreMoreFragment for one genre, given by genre_id and genre_name. The
 * start method passes these as extras, and deep-link query parameters override them. The fragment
 * is added only on a fresh create.
 */
package app.framework.common.ui.genre.more

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.framework.common.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class GenreMoreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With a data Uri, each query parameter replaces its extra; a missing parameter keeps the
        // existing extra, so ?genre_id=7 changes the id but keeps the name.
        intent.data?.let {data ->
            intent.putExtra("genre_id", data.getQueryParameter("genre_id") ?: intent.getStringExtra("genre_id"))
            intent.putExtra("genre_name", data.getQueryParameter("genre_name") ?: intent.getStringExtra("genre_name"))
        }

        
        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(
                android.R.id.content, GenreMoreFragment.newInstance(
                    intent.getStringExtra("genre_name") ?: "",
                    intent.getStringExtra("genre_id") ?: "",
                )
            )
            commit()
        }
    }
    companion object {
        fun start(context: Context, genreName: String, genreId: String) {
            context.startActivity(Intent(context, GenreMoreActivity::class.java).apply {
                putExtra("genre_id", genreId)
                putExtra("genre_name", genreName)
            })
        }
    }
}
