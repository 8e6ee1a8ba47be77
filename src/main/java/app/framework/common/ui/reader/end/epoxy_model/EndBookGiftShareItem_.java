package app.framework.common.ui.reader.end.epoxy_model;

import android.view.View;
import com.moonovel.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Model of the end page's gift, share and rating row; the listener gets the tapped view.
 */
public class EndBookGiftShareItem_ extends EndBookGiftShareItem {

  @Override
  public int getDefaultLayout() {
    return R.layout.end_book_gift_share;
  }

  public EndBookGiftShareItem_ listener(Function1<View, Unit> listener) {
    onMutation();
    setListener(listener);
    return this;
  }
}
