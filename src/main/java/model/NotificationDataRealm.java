package model;

public class NotificationDataRealm {
}
