package app.framework.common.ui.reader_group.payment.epoxy_models

/**
 * Builder type of [ReaderPaymentChannelDialogItem_], which the reader's payment list tells apart by
 * it.
 */
interface ReaderPaymentChannelDialogItemBuilder
