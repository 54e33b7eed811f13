/*
 * The declaration order fixes ordinal(), so reordering the constants changes any value derived
 * from it.
 */
package ir.dalrotor.models;

/**
 * Kinds of file the video liveness step uploads; each is sent with its own "tp" number.
 */
public enum UploadMediaType {
    GIF,
    VIDEO,
    IMAGE,
    OTHER
}
