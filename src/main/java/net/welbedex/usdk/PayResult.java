package net.welbedex.usdk;

/**
 * 支付结果
 */
public class PayResult {
}
