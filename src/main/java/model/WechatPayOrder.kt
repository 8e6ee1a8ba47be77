package model

/** A WeChat Pay order; no caller reads a member of it yet, so it has none. */
class WechatPayOrder
