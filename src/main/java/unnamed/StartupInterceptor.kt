package unnamed

/** First launch interceptor: the launch goes on once the app's start-up tasks are done. */
class StartupInterceptor : InterceptorChain.Interceptor {
    override fun intercept(chain: InterceptorChain) {
        InitTaskManager.whenReady {
            chain.proceed()
        }
    }
}
