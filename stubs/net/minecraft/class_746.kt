// Stand-in for ClientPlayerEntity of Minecraft
package net.minecraft

class class_746(x: Double, y: Double, z: Double) : class_1657(x, y, z)
