// Stand-in for the Firebase Realtime Database client's DatabaseError (see stubs/ in README.md):
// the local database never cancels a read, so no instance is made.
package com.google.firebase.database;

public class DatabaseError {
}
