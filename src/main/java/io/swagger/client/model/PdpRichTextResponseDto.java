package io.swagger.client.model;

/**
 * Answer of the rich text conversion.
 */
public class PdpRichTextResponseDto {
    private String html;

    /** The rich text as HTML. */
    public String getHtml() {
        return html;
    }
}
