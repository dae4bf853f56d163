/*
 * Stand-in for the sectioned-list library's row (no registry serves it).
 */
package groups

interface CommentItem
