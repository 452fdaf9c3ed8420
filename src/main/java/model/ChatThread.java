package model;

public class ChatThread {
}
