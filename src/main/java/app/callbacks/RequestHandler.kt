/*
 * Declares a suspending handler that takes a request's URL, POST flag, sequence id, JSON body and
 * further parameters, and returns a T.
 */
package app.callbacks

interface RequestHandler<T> {

   suspend fun handle(
        url: String,
        isPostFlag: Boolean,
        seqId: Int,
        requestJson: String,
        policy: Long,
        platform: String,
        version: Int,
        dk: String,
        hash: String,
        className: String
    ): T
}
