package app.core;

public final class NoOpHandler extends BaseHandler {
}
