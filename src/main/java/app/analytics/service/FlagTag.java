package app.analytics.service;

/**
 * Marks the group a flag belongs to.
 */
public interface FlagTag {
}
