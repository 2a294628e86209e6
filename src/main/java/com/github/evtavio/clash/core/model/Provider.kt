package com.github.evtavio.clash.core.model

/**
 * A proxy or rule provider named in the loaded configuration, and when its content was last
 * fetched ([updatedAt], ms).
 */
data class Provider(val name: String, val type: Type, val vehicleType: VehicleType, val updatedAt: Long) {
    enum class Type { Proxy, Rule }
    enum class VehicleType { HTTP, File, Inline }
}
