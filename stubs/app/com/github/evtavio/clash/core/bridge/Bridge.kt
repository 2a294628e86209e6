/*
 * Stand-in for the proxy core's native bridge: the native core can't be had here. It parses and
 * checks a profile's YAML configuration (with SnakeYAML) and answers from the configuration it
 * loaded and the calls made to it. No packets flow through it, so its traffic counter holds what
 * passed: nothing, and a delay test reaches no proxy: each one tested reports a failure. Updating
 * a provider fetches and checks it as the core would. It keeps the log lines the app writes
 * through it.
 */
package com.github.evtavio.clash.core.bridge

import com.github.evtavio.clash.common.util.HttpClientFactory
import com.github.evtavio.clash.core.model.LogMessage
import com.github.evtavio.clash.core.model.Provider
import com.github.evtavio.clash.core.model.Proxy
import com.github.evtavio.clash.core.model.ProxyGroup
import com.github.evtavio.clash.core.model.TunnelState
import java.io.File
import java.util.Date
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import okhttp3.Request
import org.yaml.snakeyaml.Yaml
import org.yaml.snakeyaml.error.MarkedYAMLException
import org.yaml.snakeyaml.error.YAMLException

object Bridge {
    private class Group(val type: String, val members: List<String>)

    private class Config(
        val dir: File,
        var mode: TunnelState.Mode,
        val proxies: Map<String, String>,
        val groups: Map<String, Group>,
        var providers: List<Provider>,
        // where each provider comes from: its url (HTTP) or its path in the profile folder (File)
        val sources: Map<String, String?>,
    )

    private var config: Config? = null
    private val selected = HashMap<String, String>()

    // The last delay test's result for each proxy tested (ms, 0 when it failed).
    private val delays = HashMap<String, Int>()

    private val logs = MutableSharedFlow<LogMessage>(replay = 256)

    /** This stand-in's version. */
    fun nativeCoreVersion(): String = "1_0_0"

    /** Checks the configuration in profile folder [dir]; throws with the reason when it is bad. */
    fun nativeValidate(dir: String) {
        parse(File(dir, "config.yaml"))
    }

    @Synchronized
    fun nativeLoad(dir: String) {
        config = parse(File(dir, "config.yaml"))
        selected.clear()
        delays.clear()
    }

    @Synchronized
    fun nativeReset() {
        config = null
        selected.clear()
        delays.clear()
    }

    @Synchronized
    fun nativeQueryTunnelState(): TunnelState = TunnelState(loaded().mode)

    /** Routes by [mode] from now on (until the next load). */
    @Synchronized
    fun nativePatchMode(mode: TunnelState.Mode) {
        loaded().mode = mode
    }

    @Synchronized
    fun nativeQueryProxyGroupNames(): List<String> = loaded().groups.keys.toList()

    @Synchronized
    fun nativeQueryProxyGroup(name: String): ProxyGroup {
        val config = loaded()
        val group = config.groups[name] ?: throw IllegalArgumentException("No proxy group $name")
        val proxies = group.members.map { Proxy(it, config.typeOf(it), delays[it]) }
        return ProxyGroup(name, group.type, proxies, selected[name] ?: group.members.firstOrNull().orEmpty())
    }

    /** Chooses [proxy] in the select group [group]; false when that is not a choice there. */
    @Synchronized
    fun nativePatchSelector(group: String, proxy: String): Boolean {
        val target = loaded().groups[group]
        if (target == null || target.type != "select" || proxy !in target.members) return false
        selected[group] = proxy
        return true
    }

    /**
     * Tests the delay of each member of [group]. A test reaches the test site through the proxy;
     * this stand-in carries no traffic, so it reaches nothing and each test fails.
     */
    @Synchronized
    fun nativeHealthCheck(group: String) {
        val target = loaded().groups[group] ?: throw IllegalArgumentException("No proxy group $group")
        target.members.forEach { delays[it] = 0 }
    }

    @Synchronized
    fun nativeQueryProviders(): List<Provider> = loaded().providers

    /**
     * Fetches provider [name] of [type] again (an HTTP provider from its url, through the app's
     * HTTP client; a File provider from its file) and checks it; throws with the reason when that
     * fails. An inline provider has nothing to fetch.
     */
    fun nativeUpdateProvider(type: Provider.Type, name: String) {
        val (config, provider) = synchronized(this) {
            val config = loaded()
            config to (config.providers.firstOrNull { it.type == type && it.name == name }
                ?: throw IllegalArgumentException("No provider $name"))
        }
        val source = config.sources[name]
        val text = when (provider.vehicleType) {
            Provider.VehicleType.HTTP -> {
                val request = Request.Builder().url(source ?: throw IllegalArgumentException("Provider $name has no url")).build()
                HttpClientFactory.defaultClient.newCall(request).execute().use {
                    if (!it.isSuccessful) throw IllegalStateException("HTTP ${it.code}")
                    it.body.string()
                }
            }
            Provider.VehicleType.File -> File(config.dir, source ?: throw IllegalArgumentException("Provider $name has no path")).readText()
            Provider.VehicleType.Inline -> null
        }
        if (text != null) {
            val document = try {
                Yaml().load<Any?>(text) as? Map<*, *>
            } catch (e: YAMLException) {
                null
            } ?: throw IllegalArgumentException("Provider $name: not a YAML mapping")
            val items = if (type == Provider.Type.Proxy) document.list("proxies") else document.list("payload", String::class.java)
            if (items.isEmpty()) throw IllegalArgumentException("Provider $name is empty")
        }
        synchronized(this) {
            config.providers = config.providers.map { if (it == provider) it.copy(updatedAt = System.currentTimeMillis()) else it }
        }
    }

    @Synchronized
    fun nativeQueryTrafficTotal(): Long {
        loaded()
        // Nothing reads the TUN device, so no bytes go through the core.
        return 0L
    }

    fun nativeWriteLog(level: LogMessage.Level, message: String) {
        logs.tryEmit(LogMessage(level, message, Date()))
    }

    /** The log lines written so far (the last 256) and those to come. */
    fun nativeSubscribeLogcat(): SharedFlow<LogMessage> = logs

    private fun loaded(): Config = config ?: throw IllegalStateException("Clash is not running")

    private fun Config.typeOf(name: String): String =
        proxies[name] ?: groups[name]?.type ?: name.lowercase()

    private fun parse(file: File): Config {
        if (!file.isFile) throw IllegalArgumentException("No configuration in ${file.parent}")
        val document = try {
            Yaml().load<Any?>(file.readText())
        } catch (e: MarkedYAMLException) {
            throw IllegalArgumentException("Invalid YAML: ${e.problem} at line ${e.problemMark.line + 1}")
        } catch (e: YAMLException) {
            throw IllegalArgumentException("Invalid YAML: ${e.message}")
        }
        val root = document as? Map<*, *> ?: throw IllegalArgumentException("The configuration is not a YAML mapping")

        val mode = root["mode"]?.toString()?.let { mode ->
            TunnelState.Mode.values().firstOrNull { it.name.equals(mode, true) }
                ?: throw IllegalArgumentException("Unknown mode: $mode")
        } ?: TunnelState.Mode.Rule

        val proxies = LinkedHashMap<String, String>()
        for (item in root.list("proxies")) {
            val name = item.string("name", "A proxy")
            proxies[name] = item.string("type", "Proxy $name")
        }
        val groups = LinkedHashMap<String, Group>()
        val uses = HashMap<String, List<String>>()
        for (item in root.list("proxy-groups")) {
            val name = item.string("name", "A proxy group")
            if (name in proxies || name in groups) throw IllegalArgumentException("Duplicate name: $name")
            val members = (item["proxies"] as? List<*>).orEmpty().map { it.toString() }
            uses[name] = (item["use"] as? List<*>).orEmpty().map { it.toString() }
            if (members.isEmpty() && uses.getValue(name).isEmpty())
                throw IllegalArgumentException("Proxy group $name has no proxies")
            groups[name] = Group(item.string("type", "Proxy group $name"), members)
        }
        val providers = ArrayList<Provider>()
        val sources = HashMap<String, String?>()
        for ((key, type) in listOf("proxy-providers" to Provider.Type.Proxy, "rule-providers" to Provider.Type.Rule)) {
            for ((name, value) in root[key] as? Map<*, *> ?: emptyMap<Any, Any>()) {
                val vehicle = (value as? Map<*, *>)?.get("type")?.toString()
                val vehicleType = Provider.VehicleType.values().firstOrNull { it.name.equals(vehicle, true) }
                    ?: throw IllegalArgumentException("Provider $name has an unknown type: $vehicle")
                // as fresh as the configuration it came with, until it is updated
                providers.add(Provider(name.toString(), type, vehicleType, file.lastModified()))
                sources[name.toString()] = (value as Map<*, *>)[if (vehicleType == Provider.VehicleType.HTTP) "url" else "path"]?.toString()
            }
        }

        val names = proxies.keys + groups.keys + setOf("DIRECT", "REJECT")
        for ((name, group) in groups) {
            group.members.firstOrNull { it !in names }
                ?.let { throw IllegalArgumentException("Proxy group $name: proxy $it not found") }
            uses.getValue(name).firstOrNull { use -> providers.none { it.name == use && it.type == Provider.Type.Proxy } }
                ?.let { throw IllegalArgumentException("Proxy group $name: provider $it not found") }
        }
        for (rule in root.list("rules", String::class.java)) {
            // The target is the last field, before an optional no-resolve.
            val target = rule.split(',').map { it.trim() }.last { it != "no-resolve" }
            if (target !in names) throw IllegalArgumentException("Rule $rule: proxy $target not found")
        }
        return Config(file.parentFile!!, mode, proxies, groups, providers, sources)
    }

    private fun Map<*, *>.list(key: String): List<Map<*, *>> = list(key, Map::class.java)

    private fun <T> Map<*, *>.list(key: String, type: Class<T>): List<T> {
        val items = this[key] ?: return emptyList()
        if (items !is List<*> || items.any { !type.isInstance(it) })
            throw IllegalArgumentException("$key: not a list of ${if (type == String::class.java) "strings" else "mappings"}")
        return items.map { type.cast(it) }
    }

    private fun Map<*, *>.string(key: String, what: String): String =
        this[key] as? String ?: throw IllegalArgumentException("$what has no $key")
}
