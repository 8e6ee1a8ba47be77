package repository

import app.reader.model.ActListResponse
import app.reader.model.ActivityPage
import app.reader.model.CheckIn
import app.reader.model.MessageResult
import app.reader.model.MissionInfo
import com.elritix.domain.model.DialogRecommend
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Check-in, benefits (missions) and activity operations.
 */
interface BenefitsRepository {

    fun listSign(): Single<CheckIn>

    fun requestBenefits(ids: List<Int>): Single<MessageResult>

    fun requestBenefits(id: Int): Single<MessageResult>

    /**
     * Pass the nextId of the previous page, to get the page after it.
     */
    fun requestActOperationAll(nextId: String): Single<ActivityPage>

    fun listBenefitsNew(): Single<MissionInfo>

    fun requestActOperation(popPosition: Int): Flowable<ActListResponse>

    fun finishBenefits(bookId: Int): Single<MessageResult>

    fun checkIn(bookId: Int?): Single<DialogRecommend>
}
