/*
 * Init request body; adds no fields to CommonParams.
 */
package net.welbedex.usdk.data.remote.req;

public class InitParams extends CommonParams {
}
