// Stand-in for StatusEffect of Minecraft
package net.minecraft

class class_1291
