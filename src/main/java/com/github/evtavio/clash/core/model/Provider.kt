package com.github.evtavio.clash.core.model

/**
 * A proxy or rule provider named in the loaded configuration.
 */
data class Provider(val name: String, val type: Type, val vehicleType: VehicleType) {
    enum class Type { Proxy, Rule }
    enum class VehicleType { HTTP, File, Inline }
}
