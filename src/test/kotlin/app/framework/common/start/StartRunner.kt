package app.framework.common.start

import backend.StandInBackend
import com.elritix.common.network.NetworkConfig
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Runs a test the way the phone starts the app: the stand-in backend is up and the base URL
 * points at it before the application is created, and the manifest's content providers (the
 * SDK and WorkManager initializers) are installed before Application.onCreate, as Android does.
 */
class StartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        System.setProperty(NetworkConfig.BASE_URL_PROPERTY, backend.baseUrl)
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    /** The tests read the one backend that the app talks to, not a copy of their own sandbox. */
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass(StartRunner::class.java)
            .doNotAcquireClass(Companion::class.java)
            .doNotAcquirePackage("backend")
            .build()

    companion object {
        val backend: StandInBackend by lazy { StandInBackend.start() }
    }
}
