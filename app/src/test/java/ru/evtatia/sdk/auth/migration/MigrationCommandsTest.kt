package ru.evtatia.sdk.auth.migration

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.evtatia.sdk.auth.Origin
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.login.LoginApi
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.login.method.LoginIdentifierRequest
import ru.evtatia.sdk.auth.login.method.LoginSuccessResponse
import ru.evtatia.sdk.auth.migration.hardMigration.commands.MigrationLoginCommand
import ru.evtatia.sdk.auth.migration.hardMigration.commands.MigrationLoginCommandExecutor
import ru.evtatia.sdk.auth.migration.method.MigrationResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSuccessResponse
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSetPhone
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSuccess
import ru.evtatia.sdk.auth.migration.softMigration.SoftMigration
import ru.evtatia.sdk.auth.migration.softMigration.commands.SoftMigrationCommandExecutor
import ru.evtatia.sdk.auth.migration.softMigration.impl.SoftMigrationBusinessLogic
import ru.evtatia.sdk.auth.migration.softMigration.impl.SoftMigrationCommandProcessor
import ru.evtatia.sdk.auth.model.RequestParametersFailure
import ru.evtatia.sdk.auth.net.createHttpClient
import ru.evtatia.sdk.auth.net.createSignInRetrofit
import ru.evtatia.sdk.tmx.TmxProfiler
import stubs.signin.SignInServer

/**
 * Migration of an older account, through the SDK's migration commands, its client and its
 * deserializers, against the sign-in service stand-in: the profiling session the service names is
 * kept for the host.
 */
@RunWith(RobolectricTestRunner::class)
// the plain Application: this test needs only a Context for the SDK's HTTP client
@Config(application = android.app.Application::class)
class MigrationCommandsTest {

    private val server = SignInServer.start(0)
    private val retrofit = createSignInRetrofit(
        server.baseUrl(),
        createHttpClient(RuntimeEnvironment.getApplication(), null, false)
    )
    private val migrationRepository = MigrationRepository(retrofit.create(MigrationApi::class.java))
    private val tmxProfiler = TmxProfiler.create(RuntimeEnvironment.getApplication())

    @After
    fun stopServer() = server.stop()

    @Test
    fun accountFoundByLoginMigratesAndKeepsTheProfilingSession() = runBlocking {
        val login = LoginRepository(retrofit.create(LoginApi::class.java))
        val processId = ((login.login(LoginIdentifierRequest(Origin.WALLET, null)) as Result.Success).value as LoginSuccessResponse).process.id
        login.enterIdentifier(processId, LoginEnterIdentifierRequest("anna@mail.example"))
        val resultData = ResultData()
        val executor = MigrationLoginCommandExecutor<Result<MigrationResponse>>(migrationRepository, tmxProfiler, resultData)

        val migrated = executor.execute(MigrationLoginCommand("uid-1", processId) { it }) as Result.Success
        val response = migrated.value as MigrationSuccessResponse
        assertTrue(response.process is MigrationProcessSuccess)
        assertEquals(response.tmxSessionId!!, resultData.tmxSessionId)

        // an account that the login did not find is refused
        val refused = executor.execute(MigrationLoginCommand("uid-2", processId) { it })
        assertTrue((refused as Result.Fail).value is RequestParametersFailure)
    }

    @Test
    fun softMigrationRunsFromItsBusinessLogicToTheNextStep() = runBlocking {
        val resultData = ResultData()
        val logic = SoftMigrationBusinessLogic(analyticsLogger = null)
        val processor = SoftMigrationCommandProcessor(
            SoftMigrationCommandExecutor(Origin.WALLET, migrationRepository, tmxProfiler, resultData)
        )

        val (progress, command, _) = logic(SoftMigration.State.Content, SoftMigration.Action.StartMigration)
        assertEquals(SoftMigration.State.Progress, progress)
        val answer = processor(command!!) as SoftMigration.Action.SoftMigrationSuccess
        assertTrue(answer.process is MigrationProcessSetPhone)
        assertTrue(resultData.tmxSessionId != null)

        val (content, next, effect) = logic(progress, answer)
        assertEquals(SoftMigration.State.Content, content)
        assertEquals(null, next)
        assertEquals(SoftMigration.Effect.ShowNextStep(answer.process), effect)
    }
}
