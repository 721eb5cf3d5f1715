// Stand-in for RIBs' RouterUtils, which older RIBs releases had and 0.10.1 (the only one served) lacks:
// prints a router tree for crash reports. It sits in RIBs' package to read Router's package-private children.
package com.uber.rib.core

object RouterUtils {
    /**
     * Writes one line per router, children indented below their parent, through [writer].
     */
    @JvmStatic
    fun printTree(router: Router<*>, prefix: String, isTail: Boolean, writer: (String) -> Unit) {
        writer(prefix + (if (isTail) "└── " else "├── ") + router.javaClass.simpleName)
        val children = router.children
        children.forEachIndexed { index, child ->
            printTree(child, prefix + (if (isTail) "    " else "│   "), index == children.size - 1, writer)
        }
    }
}
