/*
 * Empty marker interface that declares no methods or constants.
 */
package app.framework.common.ui.payment.epoxy_models;

public interface PaymentItemModelMarker {
}
