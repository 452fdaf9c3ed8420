package app.model;

public class ChatItem {
}
