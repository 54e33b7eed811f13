package ir.dalrotor.models;

/**
 * A picked image of an upload form. The ticket chat hands an empty list of these to
 * ImageAttachmentAdapter, which shows only the server's image addresses.
 */
public class AuthImageModel {
}
