package model;

public class NotificationRealm {
}
