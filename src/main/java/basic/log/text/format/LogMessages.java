package basic.log.text.format;

public class LogMessages {
    public static StringBuilder begin(String text) {
        return new StringBuilder(text);
    }
}
