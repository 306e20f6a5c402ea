package route

/**
 * The route path of a native page, kept at run time so that the router can find the page by it.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SelfRoute(val path: String)
