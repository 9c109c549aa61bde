package net.minecraft;

// Stand-in for Minecraft's ParticleEffect: a particle type, by name
public record class_2394(String name) {
}
