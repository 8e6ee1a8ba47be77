/*
 * Hosts a RankingFragment in the content area, configured by a section and ranking type read from
 * intent extras or a deep-link URI.
 */
package app.framework.common.ui.ranking.more

import android.os.Bundle
import app.framework.common.BaseActivity
import app.framework.common.ui.ranking.RankingFragment

class RankingMoreActivity : BaseActivity()
{
    private val mType by lazy { intent.getStringExtra("type") ?: "" }
    private var section = ""

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // deep link: section query parameter and ranking type from the path
        intent.data?.let {
            // section ID
            it.getQueryParameter("section")?.let { section = it }

            // For a path such as /ranking/weekly the captured segment becomes the "type" extra;
            // lazy mType is first read afterwards, so it sees that value.
            Regex("/ranking/([^/]+)").toPattern()
                .matcher(it.path ?: "").let {
                    if (it.find())
                        intent.putExtra("type", it.group(1) ?: intent.getStringExtra("type"))
                }
        }

        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            replace(android.R.id.content, RankingFragment.create(section, mType, 1, true))
            commit()
        }
    }
}
