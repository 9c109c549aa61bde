package net.minecraft;

// Stand-in for Minecraft's RegistryEntry: one status effect or attribute
public final class class_6880<T> {
}
