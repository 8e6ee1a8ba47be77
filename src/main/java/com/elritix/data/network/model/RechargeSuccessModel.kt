package com.elritix.data.network.model

/**
 * Reply to a completed Google Play or Huawei purchase. Nothing reads its fields, so it declares
 * none.
 */
class RechargeSuccessModel
