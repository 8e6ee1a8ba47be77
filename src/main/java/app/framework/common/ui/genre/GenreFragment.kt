/*
 * Shows the genres screen, with a horizontal strip of group names above a 3-column genre grid,
 * both fed by the view model's state stream. Tapping a group scrolls the grid to that group's
 * title through the controller's topMap. Scrolling the grid selects the group of the first visible
 * position through topMap2. The topSelectionEnabled flag stops a tap-started scroll from
 * overriding the tapped selection. Pull-to-refresh and the error retry both call requestGenreList.
 */
package app.framework.common.ui.genre

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.BaseFragment
import app.framework.common.resolveMessage
import app.framework.common.ui.genre.more.GenreMoreActivity
import app.framework.common.ui.search.SearchActivity
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.GenreBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.moonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import group.deny.app.analytics.Analytics
import group.deny.app.analytics.AnalyticsHolder
import org.json.JSONObject
import result.ResourceState
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.view.clicks
import app.util.StatusBarUtils

class GenreFragment : BaseFragment<GenreBinding>(), ScreenAutoTracker {
    val mViewModel by lazy {
        ViewModelProvider(this, GenreViewModel.ViewModelFactory()).get(GenreViewModel::class.java)
    }

    /**
     * Opens the genre's list screen by name and id, then logs the click to each analytics tracker,
     * with the id as genres_id.
     */
    internal val controller by lazy {
        GenreController().apply {
            setOnGenreItemClickedListener {
                GenreMoreActivity.start(requireContext(), it.name, it.id.toString())
                AnalyticsHolder.mFbLogger.logEvent("genres_click")
                AnalyticsHolder.mAnalytics.onGenresClick()
                val genresId = it.id.toString()
                Analytics.track("view_genres", JSONObject().apply {
                    put("genres_id", genresId)
                })
            }
        }
    }
    /**
     * it is the tapped group index. The index is selected at once, and the flag is cleared so the
     * scroll event this causes doesn't reselect from the grid. A group missing from topMap scrolls
     * to position 0.
     */
    internal val topController by lazy {
        GenreTopController().apply {
            setOnGenreItemClickedListener {
                setSelect(it)
                topSelectionEnabled = false
                scrollToPosition(
                    this@GenreFragment,
                    mBinding.genrePageList,
                    controller.topMap[it] ?: DEFAULT_VALUE
                )

            }
        }
    }


    lateinit var mStateHelper: DefaultStateHelper
    /**
     * These two fields are set only by scrollToPosition, when the target title lies below the last
     * visible child.
     */
    internal var pendingScrollPosition:Int=0
    internal var scrollPending =false
    internal var topSelectionEnabled: Boolean = true
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): GenreBinding {

        return GenreBinding.bind(
            inflater.inflate(
                R.layout.genre_frag,
                container,
                false
            )
        )
    }


    override fun getScreenUrl(): String {
        return "genres"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            // The backslash keeps Kotlin from reading $title as a template, so the key sent is the
            // literal "$title".
            put("\$title", "genres")
        }
    }

    override fun onResume() {
        super.onResume()

        StatusBarUtils.setStatusBarDarkMode(activity?.window, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.apply {
            genreTopList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            genreTopList.adapter = topController.adapter
                // The controller's span overrides make titles fill all 3 columns and give each
                // genre one.
                genrePageList.layoutManager = GridLayoutManager(requireContext(), 3).apply {
                    spanSizeLookup = controller.spanSizeLookup
                }
                genrePageList.adapter = controller.adapter
                genrePageList.addItemDecoration(
                    GenreDividerDecoration(ContextCompat.getColor(requireContext(), R.color.color_genre_decoration))
                )
            genrePageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only the first onScrolled call after a strip tap is skipped; it just re-arms
                    // the flag, so the tapped group stays selected.
                    if (!topSelectionEnabled) {
                        topSelectionEnabled = true
                        return
                    }
                    val layoutManager =
                        recyclerView.layoutManager as? GridLayoutManager ?: return
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    if (firstVisiblePosition == RecyclerView.NO_POSITION) return
                    topController.apply {
                        // Example: groups of 2 and 1 genres with position 4 first visible give
                        // group 1. An unmapped position falls back to group 0.
                        val groupPosition=controller.topMap2.get(firstVisiblePosition)?:0
                       setSelect(groupPosition )
                        genreTopList.scrollToPosition(groupPosition)
                    }
                }
            })
            // Finishes a tap's scroll to a group below the screen, and syncs the strip when the grid stops.
            genrePageList.addOnScrollListener(GenreScrollListener(this@GenreFragment))

                }


        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            bindLifecycle(this@GenreFragment.viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong)) {
                mViewModel.requestGenreList()
            }
        }
        // A pull only starts a new request; the next state emission stops the spinner.
        mBinding.genrePageRefresh.refreshes().doOnNext {
            mViewModel.requestGenreList()
        }.subscribe()
        disposables.add(mBinding.imgMainSearch.clicks().subscribe {

            SearchActivity.start(requireContext())
        })

        disposables.add(mViewModel.stateSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { resource ->
            mBinding.genrePageRefresh.isRefreshing = false
            when (val state = resource.state) {
                is ResourceState.Loading -> {
                    mStateHelper.showLoading()

                }
                ResourceState.Success -> {
                    // The strip gets only the groups and the grid gets the whole list. A Success
                    // with null data shows loading, not content.
                    resource.data?.let { genreList ->
                        topController.setData(genreList.groups)
                        controller.setData(genreList)
                        mStateHelper.showContent()
                }?: mStateHelper.showLoading()
                }
                is ResourceState.Error -> {
                    // The error text is built from the state's message and code.
                    mStateHelper.setErrorMessage(
                        requireContext().resolveMessage(
                            state.message,
                            state.code
                        )
                    )
                    mStateHelper.showError()

                }
            }
        }.subscribe())

    }
    /** Scrolls the grid to the group title at [index] (the scroll listener finishes a pending one). */
    internal fun scrollToPosition(recyclerView: RecyclerView, index: Int) = scrollToPosition(this, recyclerView, index)

    companion object {
        const val placeholder = 0

           // Picks one of three cases from where index sits among the attached children. At or
           // above the first child, smoothScrollToPosition brings it to the top. Within the
           // visible range, the grid scrolls by that child's top to align it with the top, e.g.
           // first 5, index 8 uses child 3. Below the last child, smoothScrollToPosition only
           // brings it into view, so index is saved as pending.
           private fun scrollToPosition(
                fragment: GenreFragment,
                recyclerView: RecyclerView,
                index: Int,
            ) {
                val firstVisible = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))
                val lastVisible = recyclerView.getChildLayoutPosition(
                    recyclerView.getChildAt(recyclerView.childCount - 1)
                )
                if (index <= firstVisible) {
                    recyclerView.smoothScrollToPosition(index)
                } else if (index <= lastVisible) {
                    val childView =
                        recyclerView.getChildAt(index - firstVisible)
                      if (childView != null) {
                          recyclerView.smoothScrollBy(0, childView.top)
                      }

                } else {
                    recyclerView.smoothScrollToPosition(index)
                    fragment.pendingScrollPosition = index
                    fragment.scrollPending = true
                }

            }
        private const val DEFAULT_VALUE = 0

    }
}
