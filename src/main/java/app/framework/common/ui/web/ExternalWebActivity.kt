/*
 * Opens web pages inside the app. start() builds an implicit navigation intent that is limited to
 * this app's package. onCreate reads the target url back out and hosts it in an
 * ExternalWebFragment, added under a fixed tag that onActivityResult uses to find the fragment
 * again.
 */
package app.framework.common.ui.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import app.framework.common.BaseActivity

import config.AppConstants

class ExternalWebActivity : BaseActivity() {

    companion object ExternalWebLauncher {
        fun start(context: Context, url: String) {
            val intent = Intent("elritix.intent.action.NAVIGATION")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // The page address travels as an encoded "url" query parameter, so the page's own
            // query string stays intact inside it.
            val uri = Uri.Builder()
                .authority(AppConstants.AUTHORITY)
                .scheme("moonovel")
                .path("act")
                .appendQueryParameter("url", url)
                .build()
            intent.data = uri
            // setPackage keeps the implicit intent from resolving to other apps.
            intent.setPackage(context.packageName)
            context.startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The tag must match the one used when the fragment is added in onCreate.
        val fragment = supportFragmentManager.findFragmentByTag("ExternalWebFragment")
        if (fragment != null && fragment is ExternalWebFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        // Falls back to a "url" extra when there is no data Uri, and to an empty string when
        // neither is present.
        val url = (if (uri == null) intent.getStringExtra("url") else uri.getQueryParameter("url")) ?: ""
        // Both options are read from the page url's own query. Only titlebar=hide turns the title
        // bar off, and a missing source_book_id becomes "0".
        val titleBar = Uri.parse(url).getQueryParameter("titlebar")
        val sourceBookId = Uri.parse(url).getQueryParameter("source_book_id") ?: "0"
        // Runs only on first creation, because after recreation the fragment manager restores the
        // existing fragment.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(
                android.R.id.content,
                ExternalWebFragment.newInstance(url, titleBar != "hide", source = sourceBookId),
                "ExternalWebFragment"

            )
            commit()
        }
    }
}
