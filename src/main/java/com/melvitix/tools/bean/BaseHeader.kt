/*
 * An empty open class with no members, which other classes can extend.
 */
package com.melvitix.tools.bean

open class BaseHeader
