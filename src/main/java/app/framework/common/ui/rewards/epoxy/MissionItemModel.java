/*
 * Epoxy model that builds a MissionDailyItem in code and, on bind, hands it missionDaily and
 * dailyListener before calling its bind(). Each setter calls onMutation before changing a field,
 * so Epoxy can reject changes made after the model was added. Bit 0 of assignedAttributes records
 * that missionDaily was set, and addTo throws without it. equals and hashCode compare missionDaily
 * but only whether a listener is present, so a fresh lambda with the same mission does not count
 * as a change when diffing.
 */
package app.framework.common.ui.rewards.epoxy;

import android.view.ViewGroup;

import app.reader.model.MissionDaily;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Model for one MissionDailyItem row of the mission group, once or daily. missionDaily is
 * required.
 */
public class MissionItemModel extends EpoxyModel<MissionDailyItem> implements GeneratedModel<MissionDailyItem> {
  /**
   * Bit 0 marks that missionDaily has been assigned; reset clears it again.
   */
  private final BitSet assignedAttributes = new BitSet(2);

  MissionDaily missionDaily;

  Function1<? super MissionDaily, Unit> dailyListener = null;

  @Override
  public MissionDailyItem buildView(ViewGroup parent) {
    // The row fills the parent's width and wraps its content's height.
    MissionDailyItem v = new MissionDailyItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // A model added without missionDaily fails here, as soon as it is added to the controller.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for missionDaily");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MissionDailyItem object, final int position) {
    // Throws if a setter changed the model after it was added, since the diff already used the old
    // values.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final MissionDailyItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // bind() runs after bind(MissionDailyItem) has set daily and the listener, so the view renders
    // with both in place.
    object.bind();
  }

  @Override
  public void bind(MissionDailyItem object) {
    super.bind(object);
    object.daily = missionDaily;
    object.setDailyListener(dailyListener);
  }

  @Override
  public void unbind(MissionDailyItem object) {
    super.unbind(object);
    // Clears the listener so a recycled view no longer calls this model's listener.
    object.setDailyListener(null);
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  protected int getDefaultLayout() {
    // There is no layout resource; buildView creates every view.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  public MissionItemModel withDefaultId(CharSequence key) {
    super.id(key);
    return this;
  }

  public MissionItemModel missionDaily(MissionDaily missionDaily) {
    // Null is rejected up front, so setting the required attribute always stores a real mission.
    if (missionDaily == null) {
      throw new IllegalArgumentException("missionDaily cannot be null");
    }
    // The bit is set before onMutation, which throws if the model may no longer change; the field
    // is assigned only after that check passes.
    assignedAttributes.set(0);
    onMutation();
    this.missionDaily = missionDaily;
    return this;
  }

  public MissionItemModel dailyListener(Function1<? super MissionDaily, Unit> dailyListener) {
    onMutation();
    this.dailyListener = dailyListener;
    return this;
  }

  @Override
  public MissionItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MissionItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MissionItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MissionItemModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MissionItemModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MissionItemModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MissionItemModel layout(int layoutRes) {
    // Views are built in code, so setting a layout resource is refused.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public MissionItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public MissionItemModel show() {
    super.show();
    return this;
  }

  @Override
  public MissionItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MissionItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public MissionItemModel reset() {
    // Clearing the bits makes missionDaily required again before the next addTo.
    assignedAttributes.clear();
    this.missionDaily = null;
    this.dailyListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MissionItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MissionItemModel that = (MissionItemModel) o;
    if (missionDaily != null ? !missionDaily.equals(that.missionDaily) : that.missionDaily != null) {
      return false;
    }
    // Listeners are compared only by whether one is set, never by identity.
    if ((dailyListener == null) != (that.dailyListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The zero terms leave super.hashCode() multiplied by 31 five times. With base h, no mission
    // and a listener set, the result is h×31^6 + 1, with int overflow wrapping.
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    result = result + (missionDaily != null ? missionDaily.hashCode() : 0);
    result = 31 * result + (dailyListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listener is left out of the text.
    return "MissionItemModel{" +
        "missionDaily=" + missionDaily +
        "}" + super.toString();
  }
}
