/*
 * Checks the state that starting MyApplication under Robolectric leaves: the upgrade marker file,
 * an empty account box in the global store, Remote Config's base_url pointed at the local server,
 * and a Koin graph in which every registered type can be built.
 */
package com.ixrotra.iptv

import androidx.test.core.app.ApplicationProvider
import app.core.BoxStoreGlobal
import app.core.RemoteConfigHolder
import host.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The process start: MyApplication.onCreate runs each step as Android starts it.
 */
@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {
    @OptIn(KoinInternalApi::class)
    @Test
    fun startOpensTheStoreLoadsTheSettingsAndEveryKoinDefinitionResolves() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        assertTrue(File(app.filesDir, "upgrade_cache_version").exists())
        assertTrue(BoxStoreGlobal.store.boxFor(com.ixrotra.iptv.data.model.local.AuthModel::class.java).isEmpty)
        StandInServer.awaitAppSettings()
        assertEquals("http://127.0.0.1:8080/", RemoteConfigHolder.remoteConfig.getString("base_url"))
        val koin = GlobalContext.get()
        // One entry per distinct primary type; more than 60 shows the modules are loaded, and
        // getting each type fails the test if any dependency of it cannot be resolved.
        val types = koin.instanceRegistry.instances.values.map { it.beanDefinition.primaryType }.distinct()
        assertTrue(types.size > 60)
        types.forEach { type -> koin.get<Any>(type) }
    }
}
