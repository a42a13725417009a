package app.payment.ui
