/*
 * Hosts a TopFansFragment in the activity's content area, passing the launching intent's book_id
 * extra on as a fragment argument.
 */
package app.framework.common.ui.bookdetail.topfans

import android.os.Bundle

import app.framework.common.BaseActivity

class TopFansActivity : BaseActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val supportFragmentManager = supportFragmentManager
        // Adding only without saved state keeps a recreated activity from stacking a second
        // fragment over the one the fragment manager restores; a missing extra becomes an empty
        // id.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            val rankType = TopFansFragment.RANK_TYPE
            val bookId = intent.getStringExtra("book_id") ?: ""
            val fragment = TopFansFragment().apply {
                arguments = Bundle().apply {
                    putString("book_id", bookId)
                }
            }
            add(android.R.id.content, fragment, null)
        }.commit()
    }
}
