package app.model;

public class SocialMediaSettings {
}
