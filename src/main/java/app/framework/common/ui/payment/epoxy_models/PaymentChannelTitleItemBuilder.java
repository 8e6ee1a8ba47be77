package app.framework.common.ui.payment.epoxy_models;

/**
 * Builder type of {@link PaymentChannelTitleItem_}. The item decorations tell this row apart from the other models
 * of the payment list by it.
 */
public interface PaymentChannelTitleItemBuilder {
}
