/*
 * Epoxy model that builds a MissionPointWallItem in code and, on bind, hands it pointWall and
 * pointWallListener before calling its bind(). Each setter calls onMutation before changing a
 * field, so Epoxy can reject changes made after the model was added. Bit 0 of assignedAttributes
 * records pointWall, the one attribute addTo requires; position may stay at its default of 0.
 * equals and hashCode cover position and pointWall, but only whether a listener is present, so a
 * new lambda alone does not make a model differ when diffing.
 */
package app.framework.common.ui.rewards.epoxy;

import android.view.ViewGroup;

import app.reader.model.PointWall;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Model for one MissionPointWallItem of the rewards page. pointWall is required; position is
 * the wall's index and only tells models apart.
 */
public class PointWallModel2 extends EpoxyModel<MissionPointWallItem> implements GeneratedModel<MissionPointWallItem> {
  /**
   * Bit 0 marks that pointWall has been assigned; it is the only bit addTo checks.
   */
  private final BitSet assignedAttributes = new BitSet(3);

  /**
   * Defaults to 0, and reset returns it to 0.
   */
  int position = 0;

  PointWall pointWall;

  Function1<? super PointWall, Unit> pointWallListener = null;

  @Override
  public MissionPointWallItem buildView(ViewGroup parent) {
    // The item fills the parent's width and wraps its content's height.
    MissionPointWallItem v = new MissionPointWallItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // A model added without pointWall fails here, as soon as it is added to the controller.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for pointWall");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MissionPointWallItem object, final int position) {
    // Throws if a setter changed the model after it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final MissionPointWallItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // bind() runs after the wall and the listener are set on the view, so it renders with both in
    // place.
    object.bind();
  }

  @Override
  public void bind(MissionPointWallItem object) {
    super.bind(object);
    object.pointWall = pointWall;
    object.setPointWallListener(pointWallListener);
  }

  @Override
  public void unbind(MissionPointWallItem object) {
    super.unbind(object);
    // Clears the listener so a recycled view no longer calls this model's listener.
    object.setPointWallListener(null);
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

  public PointWallModel2 withDefaultId(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Not required and not null-checked, so no attribute bit is set for it.
   */
  public PointWallModel2 position(int position) {
    onMutation();
    this.position = position;
    return this;
  }

  public PointWallModel2 pointWall(PointWall pointWall) {
    // Null is rejected up front, so setting the required attribute always stores a real wall.
    if (pointWall == null) {
      throw new IllegalArgumentException("pointWall cannot be null");
    }
    // The bit is set before onMutation, which throws if the model may no longer change; the field
    // is assigned only after that check passes.
    assignedAttributes.set(0);
    onMutation();
    this.pointWall = pointWall;
    return this;
  }

  public PointWallModel2 pointWallListener(Function1<? super PointWall, Unit> pointWallListener) {
    onMutation();
    this.pointWallListener = pointWallListener;
    return this;
  }

  @Override
  public PointWallModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PointWallModel2 id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PointWallModel2 id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PointWallModel2 id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PointWallModel2 id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PointWallModel2 id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PointWallModel2 layout(int layoutRes) {
    // Views are built in code, so setting a layout resource is refused.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public PointWallModel2 spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public PointWallModel2 show() {
    super.show();
    return this;
  }

  @Override
  public PointWallModel2 show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PointWallModel2 hide() {
    super.hide();
    return this;
  }

  @Override
  public PointWallModel2 reset() {
    // Clearing the bits makes pointWall required again before the next addTo.
    assignedAttributes.clear();
    this.position = 0;
    this.pointWall = null;
    this.pointWallListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PointWallModel2)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PointWallModel2 that = (PointWallModel2) o;
    // Two models with equal walls but different positions are still different models.
    if (position != that.position) {
      return false;
    }
    if (pointWall != null ? !pointWall.equals(that.pointWall) : that.pointWall != null) {
      return false;
    }
    // Listeners are compared only by whether one is set, never by identity.
    if ((pointWallListener == null) != (that.pointWallListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The zero terms leave super.hashCode() multiplied by 31 five times before position is added.
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    // Position is multiplied by 31 twice more below. Two models that differ only by positions 0
    // and 1 therefore have hashes 961 apart, before int overflow.
    result = result + position;
    result = 31 * result + (pointWall != null ? pointWall.hashCode() : 0);
    result = 31 * result + (pointWallListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listener is left out of the text.
    return "PointWallModel2{" +
        "position=" + position +
        ", pointWall=" + pointWall +
        "}" + super.toString();
  }
}
