package net.welbedex.usdk;

/**
 * 渠道 Application 代理
 */
public interface IApplicationListener {
}
