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
        // Each test is a fresh start of the app: WorkManager and the startup initializers are
        // process singletons, so those of an earlier test (bound to that test's application) are
        // dropped and the initializers run again for this test's application.
        for ((type, fields) in listOf(
            "androidx.work.impl.WorkManagerImpl" to listOf("sDelegatedInstance", "sDefaultInstance"),
            "androidx.startup.AppInitializer" to listOf("sInstance")
        )) {
            val loaded = sandbox.bootstrappedClass<Any>(Class.forName(type))
            for (name in fields) loaded.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    /**
     * The stand-in and this runner come from the test's own class loader, not the sandbox's, so a
     * test's [backend] is the one the app talks to and what it stored can be checked.
     */
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("backend")
            .doNotAcquireClass(StartRunner::class.java)
            .doNotAcquireClass(Companion::class.java)
            .build()

    companion object {
        val backend: StandInBackend by lazy { StandInBackend.start() }
    }
}
