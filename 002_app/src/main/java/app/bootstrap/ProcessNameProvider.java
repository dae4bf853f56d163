package app.bootstrap;

public final class ProcessNameProvider implements DeviceIdProvider {
    @Override
    public String getDeviceId() {
        // A fixed string, so every call returns the same id.
        return "kopure-tuber-exe";
    }
}
