// Stand-in for Minecraft's Identifier.
package net.minecraft;

public record class_2960(String namespace, String path) {
    public static class_2960 method_60655(String namespace, String path) { return new class_2960(namespace, path); }
    @Override public String toString() { return namespace + ':' + path; }

    /** Null for no valid id; a bare path takes the minecraft namespace. */
    public static class_2960 method_12829(String id) {
        String full = id.contains(":") ? id : "minecraft:" + id;
        return full.matches("[a-z0-9_.-]+:[a-z0-9_./-]+") ? new class_2960(full.split(":")[0], full.split(":")[1]) : null;
    }
}
