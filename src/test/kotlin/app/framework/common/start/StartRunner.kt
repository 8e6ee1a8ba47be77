package app.framework.common.start

import backend.StandInBackend
import com.elritix.common.network.NetworkConfig
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.AndroidSandbox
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

    // The test and the runner share one stand-in: its classes and this runner's are loaded outside the sandbox.
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("backend")
            .doNotAcquireClass(StartRunner::class.java).doNotAcquireClass(Companion::class.java).build()

    companion object {
        val backend: StandInBackend by lazy { StandInBackend.start() }
    }
}
