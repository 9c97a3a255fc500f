/*
 * Holds an optional title alongside an optional CommentInput page.
 */
package app.pages

class TitledPage {

    var title: String? = null
    var page: CommentInput? = null
}
