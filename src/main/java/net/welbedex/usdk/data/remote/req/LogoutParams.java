/*
 * Logout request body; adds no fields to CommonParams.
 */
package net.welbedex.usdk.data.remote.req;

public class LogoutParams extends CommonParams {
}
