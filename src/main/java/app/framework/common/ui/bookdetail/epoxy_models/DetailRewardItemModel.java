/*
 * Feeds the book detail's top-fans row. buildView creates a full-width DetailTopFansItem, and bind
 * copies the RewardTopThree data onto it and passes the optional click callback. handlePostBind
 * then calls bindTopFans, which Epoxy runs after bind. rewardTopThree must be set before the
 * controller adds the model, or addTo throws. unbind takes the callback off the view again, and
 * equality and hash depend on the data plus whether a callback is set.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.ViewGroup;

import app.reader.model.RewardTopThree;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Model for the DetailTopFansItem of the book detail: the top three givers of gifts.
 * rewardTopThree is required.
 */
public class DetailRewardItemModel extends EpoxyModel<DetailTopFansItem> implements GeneratedModel<DetailTopFansItem> {
  /**
   * Only bit 0, for rewardTopThree, is ever set or read; the callback is optional and has no bit
   * of its own.
   */
  private final BitSet assignedAttributes = new BitSet(2);

  RewardTopThree rewardTopThree;

  /**
   * Null by default; bind passes it to the view even when it is null.
   */
  Function0<Unit> onClickListener = null;

  @Override
  public DetailTopFansItem buildView(ViewGroup parent) {
    DetailTopFansItem v = new DetailTopFansItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores this model's hash at add time, so both bind hooks can detect later changes.
    addWithDebugValidation(controller);
    // Missing data fails when the list is built, instead of reaching the view as null.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for rewardTopThree");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DetailTopFansItem object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DetailTopFansItem object, int position) {
    // The check comes first, so a changed model throws before bindTopFans runs.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Called only after bind has assigned rewardTopThree and the listener, so both are on the view
    // when this runs.
    object.bindTopFans();
  }

  @Override
  public void bind(DetailTopFansItem object) {
    super.bind(object);
    // Assigned directly to the view's field; the view's own bindTopFans call follows in
    // handlePostBind.
    object.rewardTopThree = rewardTopThree;
    object.setListenerLookTopFans(onClickListener);
  }

  @Override
  public void unbind(DetailTopFansItem object) {
    super.unbind(object);
    // Detaches the callback so a view reused for another model cannot run this one's;
    // rewardTopThree stays on the view until it is overwritten.
    object.setListenerLookTopFans(null);
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Gives the model the fixed id "detailRewardItem", so one such row fits a controller's list.
   */
  public DetailRewardItemModel setRewardItemId() {
    super.id("detailRewardItem");
    return this;
  }

  public DetailRewardItemModel setRewardTopThree(RewardTopThree rewardTopThree) {
    if (rewardTopThree == null) {
      throw new IllegalArgumentException("rewardTopThree cannot be null");
    }
    assignedAttributes.set(0);
    // Runs before the field write, so a model changed after being added fails with its old data
    // intact.
    onMutation();
    this.rewardTopThree = rewardTopThree;
    return this;
  }

  public DetailRewardItemModel setOnClickListener(Function0<Unit> onClickListener) {
    // No null check here: null is a valid value meaning no callback, yet the change still counts
    // as a mutation.
    onMutation();
    this.onClickListener = onClickListener;
    return this;
  }

  public DetailRewardItemModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DetailRewardItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DetailRewardItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DetailRewardItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DetailRewardItemModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DetailRewardItemModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DetailRewardItemModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DetailRewardItemModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public DetailRewardItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DetailRewardItemModel show() {
    super.show();
    return this;
  }

  @Override
  public DetailRewardItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DetailRewardItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public DetailRewardItemModel reset() {
    assignedAttributes.clear();
    // Clears the required bit as well, so setRewardTopThree must be called again before addTo.
    this.rewardTopThree = null;
    this.onClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DetailRewardItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DetailRewardItemModel that = (DetailRewardItemModel) o;
    // Uses RewardTopThree.equals, with two nulls counting as equal.
    if (rewardTopThree != null ? !rewardTopThree.equals(that.rewardTopThree) : that.rewardTopThree != null) {
      return false;
    }
    // Presence only: two models with different non-null callbacks are equal, so swapping the
    // callback alone does not change the row in the diff.
    if ((onClickListener == null) != (that.onClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Scales the base hash by 31 five times before adding the data's hash; a base of 1 and a data
    // hash of 10 give 28629161.
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    result = result + (rewardTopThree != null ? rewardTopThree.hashCode() : 0);
    // Then it multiplies once more by 31 and adds 1 when a callback is set, so 28629161 becomes
    // 887503992.
    result = 31 * result + (onClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Printing leaves out the callback.
    return "DetailRewardItemModel{" +
        "rewardTopThree=" + rewardTopThree +
        "}" + super.toString();
  }
}
